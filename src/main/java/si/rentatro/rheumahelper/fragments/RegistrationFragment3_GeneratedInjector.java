/*
 * The contract a Hilt component implements to inject a RegistrationFragment3's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface RegistrationFragment3_GeneratedInjector {
    void injectRegistrationFragment3(RegistrationFragment3 registrationFragment);
}

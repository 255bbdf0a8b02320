/*
 * The contract a Hilt component implements to inject a RegistrationFragment4's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface RegistrationFragment4_GeneratedInjector {
    void injectRegistrationFragment4(RegistrationFragment4 registrationFragment);
}

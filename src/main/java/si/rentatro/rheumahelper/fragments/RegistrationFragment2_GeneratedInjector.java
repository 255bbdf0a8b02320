/*
 * The contract a Hilt component implements to inject a RegistrationFragment2's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface RegistrationFragment2_GeneratedInjector {
    void injectRegistrationFragment2(RegistrationFragment2 registrationFragment);
}

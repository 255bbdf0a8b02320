/*
 * The contract a Hilt component implements to inject a RegistrationFragment1's fields.
 */
package si.rentatro.rheumahelper.fragments;

public interface RegistrationFragment1_GeneratedInjector {
    void injectRegistrationFragment1(RegistrationFragment1 registrationFragment);
}

/*
 * Three registration states for a user: not registered, or registered as general or HCP.
 */
package si.rentatro.rheumahelper.network.entity;

public enum UserType {
    NOT_REGISTERED,
    REGISTERED_GENERAL,
    REGISTERED_HCP
}

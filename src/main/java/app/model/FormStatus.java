/*
 * Enumerates seven form status constants that carry no fields or behavior.
 */
package app.model;

public enum FormStatus {
    OPEN_FORM,
    AUTHENTICATION_REQUIRED,
    SPID_AUTHENTICATION_REQUIRED,
    VALIDATE_POD,
    NO_POD,
    SHOW_POPUP_FOREIGN_USER,
    SPID_AUTHENTICATION_REQUIRED_NO_SIGNED_FORM
}

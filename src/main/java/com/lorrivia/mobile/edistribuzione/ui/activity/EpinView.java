/*
 * Screens the e-PIN flow can open; the valid-PIN screen gets an access level plus work and user
 * identifiers.
 */
package com.lorrivia.mobile.edistribuzione.ui.activity;

public interface EpinView {

    void openEpinError1();

    void openEpinValido(int level, String workId, String userId);

    void openEpinNoValido1();

    void openEpinNoValido2();

    void openEpinValidation();

    app.model.AccessLevel getUserAccess();

    void requestCallPermission();
}

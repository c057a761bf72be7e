/*
 * Firebase messaging service subclass whose two overridden methods, d and e, have empty bodies.
 */
package com.bririrex.digitalVisionBoard.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void d() {
    }


    @Override
    public void e() {
    }


}

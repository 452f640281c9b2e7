/*
 * Outcome callbacks for an add-track request, called by AddTackManager after the network reply.
 */
package com.evtalio.application.client.track.add;

public interface onAddTrackListener {
    public void onSuccess();
    public void onFailure();
}

// Stand-in for the card-reader vendor's firmware-download callback (nothing calls its members).
package com.landicorp.liu.comm.api;

public interface DownloadCallback {
}

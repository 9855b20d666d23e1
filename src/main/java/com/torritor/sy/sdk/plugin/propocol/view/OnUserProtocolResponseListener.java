/*
 * Receives the choice made on the protocol page: agree or refuse.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

public interface OnUserProtocolResponseListener {
    void agree();

    void unAgree();
}

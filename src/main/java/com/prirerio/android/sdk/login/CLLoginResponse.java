package com.prirerio.android.sdk.login;

import com.prirerio.android.sdk.CLMerchant;
import com.prirerio.android.sdk.CLResponse;

/**
 * A login: the user's merchant and whether it may take GPN cards.
 */
public class CLLoginResponse extends CLResponse {

    private CLMerchant merchant;

    private boolean gpn;

    public CLMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(CLMerchant merchant) {
        this.merchant = merchant;
    }

    public boolean isGpn() {
        return gpn;
    }

    public void setGpn(boolean gpn) {
        this.gpn = gpn;
    }
}

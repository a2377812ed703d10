/*
 * A Serializable holder for one flag, hasCompanyAddr, which is false until it is set.
 */
package com.rennovex.matchup.bean;

import java.io.Serializable;

public class HaveAddressDataEntity implements Serializable {
    private boolean hasCompanyAddr;

    public boolean isHasCompanyAddr() {
        return hasCompanyAddr;
    }

    public void setHasCompanyAddr(boolean hasCompanyAddr) {
        this.hasCompanyAddr = hasCompanyAddr;
    }
}

/*
 * Read-only holder of a single head image string.
 */
package com.branonor.ppme.app.bean.parent;

public class FamilyBean {
    private String headImg;

    public String getHeadImg() {
        return headImg;
    }
}

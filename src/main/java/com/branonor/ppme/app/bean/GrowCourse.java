/*
 * Holds a course stage's title, price and content; the no-arg constructor fills in placeholder
 * text and a price of 100 with scale 0, so no field starts null.
 */
package com.branonor.ppme.app.bean;

import java.math.BigDecimal;

public class GrowCourse {
    private String title;
    private BigDecimal mPrice;
    private String content;

    public GrowCourse() {
        title = "成长阶段";
        mPrice = new BigDecimal(100);
        content = "阶段内容详情";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    public void setPrice(BigDecimal price) {
        mPrice = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

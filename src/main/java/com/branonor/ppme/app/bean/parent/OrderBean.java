/*
 * Holds a list of orders together with one contact phone and address shared by all of them.
 */
package com.branonor.ppme.app.bean.parent;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderBean {
    private List<Order> order;
    private String contactPhone;
    private String contactAddr;

    public List<Order> getOrder() {
        return order;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    /**
     * Static nested type, so it can be created without an OrderBean; each order has an id, name,
     * BigDecimal price, course and complete counts and a start and end Date.
     */
    public static class Order {
        private String orderId;
        private String orderName;
        private BigDecimal price;
        private int courseCount;
        /**
         * Kept separate from courseCount; nothing here checks that it stays within it.
         */
        private int completeCount;
        private Date startTime;
        private Date endTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public Date getStartTime() {
            return startTime;
        }

        public Date getEndTime() {
            return endTime;
        }
    }
}

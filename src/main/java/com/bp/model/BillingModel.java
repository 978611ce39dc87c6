/*
 * Holds the three purchasable offers shown for billing (month, year and member) as SkuBean
 * entries. Each entry is created with an id and title, and its prices, promotion flags and Play
 * Billing SkuDetails are filled in later by setters. BillingModel only stores and returns the
 * three references without copying them, so a change made through a getter's result is seen by
 * every holder of the model. Any of the three may be null, and toString prints null for it.
 */
package com.bp.model;

import com.android.billingclient.api.SkuDetails;

public class BillingModel {
    private SkuBean month;
    private SkuBean year;
    private SkuBean member;

    public BillingModel(SkuBean month, SkuBean year, SkuBean member) {
        this.month = month;
        this.year = year;
        this.member = member;
    }

    public SkuBean getMember() {
        return member;
    }

    public SkuBean getMonth() {
        return month;
    }

    public SkuBean getYear() {
        return year;
    }

    public void setMember(SkuBean member) {
        this.member = member;
    }

    public void setMonth(SkuBean month) {
        this.month = month;
    }

    public void setYear(SkuBean year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "BillingModel{" +
                "month=" + month +
                ", year=" + year +
                ", member=" + member +
                '}';
    }

    /**
     * One product offer. The constructor sets only id and title, so price, discountPrice and
     * skuDetails stay null and both flags stay false until their setters run.
     */
    public static class SkuBean {
        private String id; // 订阅唯一的id
        private String title; // 标题
        private boolean isActivity; // 是否有活动价格
        private String price; //月,年,永久价格
        private String discountPrice; //活动价格
        private boolean activity; //是否活动中
        /**
         * Play Billing details for this product; null until setSkuDetails is called.
         */
        private SkuDetails skuDetails;

        public SkuBean(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public SkuDetails getSkuDetails() {
            return skuDetails;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the activity field, not isActivity. The two flags are separate, and each has its
         * own getter and setter.
         */
        public boolean isActivity() {
            return activity;
        }

        /**
         * Returns the isActivity field, which only setIsActivity changes.
         */
        public boolean isIsActivity() {
            return isActivity;
        }

        public void setActivity(boolean activity) {
            this.activity = activity;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsActivity(boolean isActivity) {
            this.isActivity = isActivity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "SkuBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", isActivity=" + isActivity +
                    ", price='" + price + '\'' +
                    ", discountPrice='" + discountPrice + '\'' +
                    ", activity=" + activity +
                    ", skuDetails=" + skuDetails +
                    '}';
        }
    }

}

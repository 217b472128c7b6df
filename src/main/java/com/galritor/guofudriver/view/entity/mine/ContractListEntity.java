/*
 * The outer class has no fields or methods of its own and serves only to enclose ContractDtosBean,
 * a holder for a contract's image, title, type and end time.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 合同列表
 */
public class ContractListEntity {

    /**
     * 合同
     */
    public static class ContractDtosBean {

        /**
         * Because the bean is a static nested class, it can be created without an outer
         * ContractListEntity; endTime and type are strings whose format is not checked.
         */
        private String image;
        private String title;
        private String type;
        private String endTime;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

    }
}

/*
 * Serializable product record combined with one of its attribute choices. It carries the product
 * id, name and picture, prices, store and user ids, sub-type, and the attribute id, type, type
 * name and value. Every field is a string with a plain getter and setter, except that getAttrName
 * fills in a placeholder for a null value.
 */
package com.sky.information.entity;

import java.io.Serializable;

 public class ProductAttr implements Serializable{

    private static final long serialVersionUID = -8721675846238544582L;
     private String productId;
     private String productName;
     private String productPic;
     /**
      * priceNow, priceOld and totalPrice are all text, so compare or add them only after parsing.
      */
     private String priceNow;
     private String typeSubId;
     private String typeSubName;
     /**
      * A string rather than a boolean, so any check on it is a text comparison.
      */
     private String isHome;
     private String saleNum;
     private String productAttrId;
     /**
      * attrType here and attrTypeName below match the two fields of AttrTypeData.
      */
     private String attrType;
     private String attrName;
     private String totalPrice;
     private String priceOld;
     private String storeId;
     private String userId;
     private String attrTypeName;

     public String getStoreId() {
     return storeId;
    }

     public void setStoreId(String storeId) {
     this.storeId = storeId;
    }

     public String getProductId() {
     return productId;
    }

     public void setProductId(String productId) {
     this.productId = productId;
    }

     public String getProductName() {
     return productName;
    }

     public void setProductName(String productName) {
     this.productName = productName;
    }

     public String getProductPic() {
     return productPic;
    }

     public void setProductPic(String productPic) {
     this.productPic = productPic;
    }

     public String getPriceNow() {
     return priceNow;
    }

     public void setPriceNow(String priceNow) {
     this.priceNow = priceNow;
    }

     public String getSaleNum() {
     return saleNum;
    }

     public void setSaleNum(String saleNum) {
     this.saleNum = saleNum;
    }
     public String getPriceOld() {
         return priceOld;
     }

     public void setPriceOld(String priceOld) {
         this.priceOld = priceOld;
     }

     public String getTypeSubId() {
         return typeSubId;
     }

     public void setTypeSubId(String typeSubId) {
         this.typeSubId = typeSubId;
     }

     public String getTypeSubName() {
         return typeSubName;
     }

     public void setTypeSubName(String typeSubName) {
         this.typeSubName = typeSubName;
     }

     public String getIsHome() {
         return isHome;
     }

     public void setIsHome(String isHome) {
         this.isHome = isHome;
     }

     public String getUserId() {
         return userId;
     }

     public void setUserId(String userId) {
         this.userId = userId;
     }
     public String getAttrType() {
         return attrType;
     }

     public void setAttrType(String attrType) {
         this.attrType = attrType;
     }

     public String getAttrTypeName() {
         return attrTypeName;
     }

     public void setAttrTypeName(String attrTypeName) {
         this.attrTypeName = attrTypeName;
     }

     /**
      * The first read of a null attrName writes the placeholder into the field, so getAttrName
      * never returns null, and serialising afterwards keeps the placeholder. setAttrName(null)
      * brings the null back until the next read.
      */
     public String getAttrName() {
         if (attrName==null){

             // The placeholder is the Chinese word for none.
             attrName="无";

         }
     return attrName;
    }

     public void setAttrName(String attrName) {
     this.attrName = attrName;
    }

     public String getTotalPrice() {
     return totalPrice;
    }

     public void setTotalPrice(String totalPrice) {
     this.totalPrice = totalPrice;
    }

     public String getProductAttrId() {
     return productAttrId;
    }

     public void setProductAttrId(String productAttrId) {
     this.productAttrId = productAttrId;
    }
}

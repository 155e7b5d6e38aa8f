/*
 * Builds the order summary by summing getFamount over every item, while the box fee and total are
 * shown exactly as passed. An empty list gives a count of 0.
 */
package com.belsario.main.common.utils;

import com.belsario.main.entity.FoodInfo;

import java.util.List;

/**
 * 订单金额
 */
public class CaculationUtils {

    /**
     * 共几份菜、餐盒费与合计, 如 "共3份 餐盒费￥2 合计￥28"
     */
    public static CharSequence caculationSumPrice(List<FoodInfo> foodList, String summation, String lunchBox) {
        int count = 0;
        for (FoodInfo food : foodList) {
            count += food.getFamount();
        }
        return "共" + count + "份 餐盒费￥" + lunchBox + " 合计￥" + summation;
    }
}

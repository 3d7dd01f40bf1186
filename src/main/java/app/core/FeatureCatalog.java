/*
 * Holds a static single-entry list of feature descriptors built at class load. The one entry
 * describes the domestic-market membership feature, with Chinese and English names, a description
 * covering membership duration, order ledgers, admin adjustments and payments, a list of five
 * strings, and three bilingual highlight lines on product tiers, expiry and admin operations.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class FeatureCatalog {

    public static final List FEATURES;

    static {
        FEATURES = CollectionsKt.listOf(new FeatureDescriptor("zg_feature_membership", ApiMarket.DOMESTIC,
                new ErrorInfo("国内会员与订单", "Domestic Membership and Orders"),
                new ErrorInfo("负责国内版会员时长、订单流水、后台发放扣减以及微信/支付宝支付。", "Owns domestic membership duration, order ledgers, admin-issued adjustments, and WeChat/Alipay payments."),
                ArraysKt.asList(new String[]{"", "", "", "", ""}),
                ArraysKt.asList(new ErrorInfo[]{
                                new ErrorInfo("周/月/季/年不同会员商品档位", "Supports weekly, monthly, seasonal, and yearly products"),
                                new ErrorInfo("会员有效期按购买时间精确截止", "Expires membership based on the purchase timestamp"),
                                new ErrorInfo("支持后台发放、扣减、订单查询", "Supports admin-issued grants, deductions, and order queries")
                        }
                )
        ));
    }

}

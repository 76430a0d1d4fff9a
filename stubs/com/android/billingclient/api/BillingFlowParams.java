// Stand-in for the Play Billing library's BillingFlowParams and its builders.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    /** The products to buy. */
    private final List<ProductDetailsParams> productDetailsParamsList;

    BillingFlowParams(Builder builder) {
        this.productDetailsParamsList = builder.a == null ? new ArrayList<ProductDetailsParams>() : builder.a;
    }

    public static final class Builder {
        public ArrayList<ProductDetailsParams> a;

        /**
         * Builds even with no products, while the library's build rejects an empty product list.
         */
        public BillingFlowParams a() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.a;
            this.offerToken = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }
}

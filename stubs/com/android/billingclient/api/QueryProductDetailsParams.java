// Stand-in for the Play Billing library's QueryProductDetailsParams and its builders.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    /** The products asked for. */
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = new ArrayList<>(builder.products);
    }

    public static final class Builder {
        private List<Product> products = new ArrayList<>();

        /**
         * Any list is taken here, while the library rejects an empty list or one that mixes
         * product types.
         */
        public Builder a(List<Product> productList) {
            this.products = productList;
            return this;
        }
    }

    public static final class Product {
        /** The product id. */
        public final String a;
        /** The product type, "subs" or "inapp". */
        public final String b;

        Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public String a;
            public String b;

            public Product a() {
                return new Product(this);
            }
        }
    }
}

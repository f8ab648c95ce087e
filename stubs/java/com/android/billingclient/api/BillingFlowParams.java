// Stand-in for Google Play Billing (com.android.billingclient): what a purchase flow buys, for which account.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;
    final boolean offerPersonalized;
    final String obfuscatedAccountId;

    private BillingFlowParams(Builder b) {
        productDetailsParamsList = new ArrayList<>(b.productDetailsParamsList);
        offerPersonalized = b.offerPersonalized;
        obfuscatedAccountId = b.obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private boolean offerPersonalized;
        private String obfuscatedAccountId;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            productDetailsParamsList.clear();
            productDetailsParamsList.addAll(list);
            return this;
        }

        public Builder setIsOfferPersonalized(boolean offerPersonalized) {
            this.offerPersonalized = offerPersonalized;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public BillingFlowParams build() {
            if (productDetailsParamsList.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) throw new IllegalArgumentException("ProductDetails is required");
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}

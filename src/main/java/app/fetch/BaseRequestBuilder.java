/*
 * Generic base for fluent request builders: R is the builder's own type and P its options, which
 * are handed to ParseCheck.
 */
package app.fetch;

import app.fetch.core.options.RequestOptionsBase;
import app.fetch.core.RequestOptions;

public class BaseRequestBuilder<P extends RequestOptionsBase<P>, R extends BaseRequestBuilder<P, R>>
        extends ParseCheck<P, R> implements RequestOptions {

    protected BaseRequestBuilder(P options) {
        super(options);
    }


}

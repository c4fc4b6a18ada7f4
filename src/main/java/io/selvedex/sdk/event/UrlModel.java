/*
 * A data model that can render itself as a URL string.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.domain.model.IDataModel;

public interface UrlModel extends IDataModel {
    String getUrlString();
}

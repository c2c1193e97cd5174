/*
 * Contract for marking an address as the default one.
 */
package com.misalix.net.imp.address.set;

import com.misalix.model.AddressIsDefaultModel;

public interface ISetDefaultPresenter {

    void setAddIsDefault(AddressIsDefaultModel model);
}

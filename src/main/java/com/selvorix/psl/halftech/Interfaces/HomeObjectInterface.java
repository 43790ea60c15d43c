/*
 * Callback that delivers one parsed Home model to its implementer.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.Home;

public  interface HomeObjectInterface {
     void getHomeObject(Home homeObj);
}

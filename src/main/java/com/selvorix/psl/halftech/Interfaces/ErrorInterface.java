/*
 * Callback that receives a single error message as a string.
 */
package com.selvorix.psl.halftech.Interfaces;

public interface ErrorInterface  {
    void error(String error);

}

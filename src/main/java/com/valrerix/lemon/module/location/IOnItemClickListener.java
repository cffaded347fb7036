/*
 * Callback for a clicked address string, either selecting or deleting it.
 */
package com.valrerix.lemon.module.location;

public interface IOnItemClickListener {

    void onItemDeleteClick(String address);

    void onItemClick(String address);

}

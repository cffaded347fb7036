/*
 * A stand-in for the Baidu search service's result base, written for this app from its caller
 * (LocationActivity): the error field and its codes.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

package com.evtalio.application.client.search;

/**
 * indexType is a tag key, sent as the index_type request parameter.
 */
public interface ISearchInfo {
    void search(String indexType, OnSearchContentListener searchListener);
}

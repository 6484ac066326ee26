package com.xusangbo.basemoudle.base;

/**
 * Marker for the models of the MVP trios: a model calls the api and hands back a Flowable.
 */
public interface BaseModel {
}

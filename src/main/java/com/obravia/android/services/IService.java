package com.obravia.android.services;

/**
 * Marker for every service that {@link ServiceProvider} hands out.
 */
public interface IService
{
}

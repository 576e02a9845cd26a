/*
 * Module with no members that MediaStoreProvider, UtilsProvider and MediaRepositoryProvider hold
 * and null-check but never read.
 */
package app.di.module;

public final class ServiceModule {

}

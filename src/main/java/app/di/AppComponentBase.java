/*
 * Empty interface that AppComponent implements; it declares no methods.
 */
package app.di;

public interface AppComponentBase {
}

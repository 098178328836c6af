/*
 * An empty public class that declares no fields, constructors or methods.
 */
package app.quamerel.com.quamerel;

public class DataBindingInfo {
}

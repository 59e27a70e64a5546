/*
 * An empty public class: it declares no fields, methods or constructors.
 */
package app.tasks;

public class EmptyMarker {
}

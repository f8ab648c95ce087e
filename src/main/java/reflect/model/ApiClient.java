/*
 * Marker interface adding nothing beyond ReflectFunction's inherited members.
 */
package reflect.model;

public interface ApiClient extends ReflectFunction {
}

/*
 * Declares no members, so it serves only as a parameter type.
 */
package app.http;

public abstract class ConstructorMarker {
    // 这是一个抽象类，用于作为类型标识
}

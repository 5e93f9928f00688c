/*
 * ReflectClass that wraps a Java Class without Kotlin reflection. Equality and hash use only
 * jClass, and reading members throws KotlinReflectionNotSupportedError.
 */
package reflect

internal class ClassReference(override val jClass: Class<*>, moduleName: String) : ReflectClass
{
    override fun equals(other: Any?) =
        other is ClassReference
                && this.jClass == other.jClass
    override fun hashCode() = jClass.hashCode()
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()
    override fun toString() = "$jClass (Kotlin reflection is not available)"
}

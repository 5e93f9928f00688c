/*
 * A KDeclarationContainer that also exposes its backing Java Class.
 */
package reflect

internal interface ReflectClass : kotlin.reflect.KDeclarationContainer
{
    val jClass: Class<*>
}

package reflect

/**
 * jClass is the only state ClassReference uses for equality and hashing.
 */
internal interface ReflectClass : q4.c
{
    val jClass: Class<*>
}

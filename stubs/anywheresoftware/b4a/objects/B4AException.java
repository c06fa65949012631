// Stand-in for the Basic4Android runtime's B4AException: the error given to Application_Error.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * The body is empty, unlike B4A's B4AException, which also gives the error's Message.
 */
public class B4AException extends AbsObjectWrapper<Exception> {
}

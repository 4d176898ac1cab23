/*
 * Empty public class that has no fields, methods or behaviour.
 */
package app.media.lyrics;

public class DOM2SAX { }

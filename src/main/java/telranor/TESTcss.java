/*
 * Declares an empty class with no members in package telranor.
 */
package telranor;

public class TESTcss {
}

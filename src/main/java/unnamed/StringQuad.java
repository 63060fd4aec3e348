/*
 * Package-private holder for four strings, each null until assigned.
 */
package unnamed;

class StringQuad {
    String first;
    String second;
    String third;
    String fourth;
}

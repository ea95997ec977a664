// Stand-in for tgnet: base of every request and answer.
package org.telegram.tgnet;

/**
 * Empty here; tgnet's TLObject serializes itself.
 */
public class TLObject {
}

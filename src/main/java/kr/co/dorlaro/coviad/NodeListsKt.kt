/*
 * Copies a DOM NodeList into a List, keeping item order.
 */
package kr.co.dorlaro.coviad

import org.w3c.dom.Node
import org.w3c.dom.NodeList

public fun NodeList.toList(): List<Node> {
    val result = ArrayList<Node>(length)
    for (i in 0 until length)
        result.add(item(i))
    return result
}

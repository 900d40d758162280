package com.microstrategy.web.objects;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MicroStrategy Web SDK: the expression tree of a filter. */
public class WebExpression {

	private final WebOperatorNode root = new WebOperatorNode();
	final List<WebOperatorNode> nodes = new ArrayList<WebOperatorNode>();

	public WebOperatorNode getRootNode() {
		return root;
	}

	public WebOperatorNode createOperatorNode(int expressionType, int function, WebOperatorNode parent) {
		WebOperatorNode node = new WebOperatorNode();
		nodes.add(node);
		return node;
	}
}

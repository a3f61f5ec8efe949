package exlabel.structure;

import exlabel.util.ExRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

public class ExGraph implements IExGraph {

	
	//some settings here...
	
	public static int STANDARD_NODE_RADIUS=20;
	public static int STANDARD_NODE_EDGE_LABEL_OFFSET=2;
	public static int STANDARD_MOUSEOVER_RADIUS_ADD=4;
	public static float STANDARD_NODE_RESIZE_BIAS=0.5f;	
	public static float STANDARD_LABEL_ALPHA=1f;
	public static String STANDARD_LABEL_FONT="Helvetica";
	public static int STANDARD_LABEL_FONT_SIZE=25;
	public static int STANDARD_LABEL_ARC=100;	
	public static int STANDARD_EDGE_SIZE=2;
	public static int STANDARD_TEMP_EDGE_SIZE=1;	
	public static float STANDARD_NODE_MASS = 1f;	
	public static Color STANDARD_NODE_COLOR=Color.red;
	public static Color STANDARD_ACTIVE_NODE_COLOR=Color.black;
	public static Color STANDARD_TEMP_NODE_COLOR=Color.gray;
	public static Color STANDARD_MOUSEOVER_NODE_COLOR=Color.orange;	
	public static Color STANDARD_EDGE_COLOR=Color.blue;	
	public static Color STANDARD_MOUSEOVER_EDGE_COLOR=Color.orange;	
	public static Color STANDARD_ACTIVE_EDGE_COLOR=Color.orange;	
	public static Color STANDARD_TEMP_EDGE_COLOR=Color.red;	
	public static Color STANDARD_LABEL_COLOR=Color.black;	
	public static Color STANDARD_TEMP_LABEL_COLOR=Color.darkGray;	
	public static Color STANDARD_MOUSEOVER_LABEL_COLOR=Color.orange;	
	public static String STANDARD_EDGE_LABEL="Information Visualization 2005.";
	public static String STANDARD_NODE_LABEL="Node Label";
	public static boolean DRAW_STANDARD_EDGES=false;
	public static boolean DRAW_NODE_LABELS=false;
	public static boolean DRAW_PERFORMANCE_MODE=false;
	
	//list of nodes
	private ArrayList NodeList;
	//list of edges.
	private ArrayList EdgeList;
		
	//one list per node: the node itself first, then the end nodes of its edges
	private ArrayList AdjacencyList;
	
	//Renderer
	private ExRenderer render;	
	
	private ExNode insertDraggingTempNode;
	private ExEdge insertDraggingTempEdge;		
	
	private ExNode mouseOverTempNode;
	private ExEdge mouseOverTempEdge;	
	
	private ExNode activeNode;
	private ExEdge activeEdge;	
	
	private boolean drawTempNode;	
	private boolean drawTempEdge;	
	
	private int graphSizeX;
	private int graphSizeY;	
	
	//filename which is associated with the graph.
	private String filename;	
	
	
	/**
	 * Constructor.
	 * @param filename
	 * @param x
	 * @param y
	 */
	public ExGraph(String filename, int x, int y){
		//set basic parameters
		this.filename=filename;
		this.graphSizeX=x;
		this.graphSizeY=y;		
		//initiate Data Containers					
		NodeList=new ArrayList();
		EdgeList=new ArrayList();
		AdjacencyList=new ArrayList();
		
		//some boolean. For selective drawing. for example when dragging a node or an edge.
		this.drawTempNode=false;
		this.drawTempEdge=false;		
				
		//renderer set up
		render=new ExRenderer();
		
		//set up tempNode for "insertByDragging nodes"		
		insertDraggingTempNode = new ExNode(0,0,0,STANDARD_NODE_RADIUS, STANDARD_NODE_MASS,STANDARD_NODE_LABEL,render);
		//set up tempEdge for "insertByDragging edges"
		insertDraggingTempEdge = new ExEdge(new ExNode(),new ExNode(),STANDARD_EDGE_LABEL,render);
		
		mouseOverTempNode = null;
		mouseOverTempEdge = null;
	}
	
	/**
	 * draw the graph.
	 * active node first, then edges, then nodes.
	 */
	public void draw(Graphics2D g2d){		
		// Order sets layering: later calls paint over earlier ones, so the active node lies under
		// every edge and node, and the temp node being dragged lies on top of all.
		if(this.activeNode!=null){
			activeNode.draw(g2d,3);
		}		
		Iterator ita = EdgeList.iterator();
		while(ita.hasNext()){
			ExEdge temp = (ExEdge)ita.next();			
			temp.draw(g2d,0);
		}
		// Mode 3 marks active items, 2 mouse-over, 1 the drag preview and 0 plain items, as passed
		// to the draw calls here.
		if(this.activeEdge!=null){
			activeEdge.draw(g2d,3);
		}		
		if(this.mouseOverTempEdge!=null){
			mouseOverTempEdge.draw(g2d,2);
		}		
		if(drawTempEdge){
			insertDraggingTempEdge.draw(g2d,1); //special temp mode
		}
		
		if(this.mouseOverTempNode!=null){
			mouseOverTempNode.draw(g2d,2);
		}		
		Iterator itb = NodeList.iterator();
		while(itb.hasNext()){
			ExNode temp = (ExNode)itb.next();			
			temp.draw(g2d,0);
		}
		if(drawTempNode){
			insertDraggingTempNode.draw(g2d,1); //special temp mode
		}		
	}
	
	/*
	 * do internal update stuff. 
	 * 
	 */
	public void update(){				
		Iterator it = NodeList.iterator();		
		while(it.hasNext()){	
			ExNode temp =(ExNode)it.next();
			temp.update();
		}
		Iterator it2 = EdgeList.iterator();
		while(it2.hasNext()){
			ExEdge temp = (ExEdge)it2.next();
			temp.update();
		}
	}	
	
	/*
	 * change drawing windowsize, but not canvas size.
	 * 
	 * param x draw field width
	 * param y draw field height
	 */
	public void setSize(int x, int y){
		// Only stores the new size; nothing already drawn or stored is rescaled.
		this.graphSizeX=x;
		this.graphSizeY=y;
	}
	
	/**
	 * return the first node whose bounding square contains the point, or null.
	 * @param x
	 * @param y
	 * @return
	 */
	public ExNode hitNode(int x, int y){
		Iterator it = NodeList.iterator();
        while (it.hasNext()){
        	ExNode temp = (ExNode)it.next();
            // The test is a square of side 2*radius around the centre, not a circle, and the
            // bounds are strict, so a point exactly on an edge of the square misses; the first
            // node in insertion order wins when squares overlap.
            if ((x > (temp.getXpos()-temp.getRadius()) && x < (temp.getXpos()+temp.getRadius())) && ((y > (temp.getYpos()-temp.getRadius())) && (y < (temp.getYpos()+temp.getRadius()))))
            {
                return temp;
            }
        }
        return null;		
	}
	
	/**
	 * return the index of the first node whose bounding square contains the point, or -1.
	 * @param x
	 * @param y
	 * @return
	 */
	public int hitNodeInt(int x, int y){
		Iterator it = NodeList.iterator();
        while (it.hasNext()){
        	ExNode temp = (ExNode)it.next();
            if ((x > (temp.getXpos()-temp.getRadius()) && x < (temp.getXpos()+temp.getRadius())) && ((y > (temp.getYpos()-temp.getRadius())) && (y < (temp.getYpos()+temp.getRadius()))))
            {
        	 System.out.println(NodeList.indexOf(temp));
             // indexOf does a second linear scan and returns the first equal element, so with
             // duplicate entries this index can differ from the node just tested.
             return NodeList.indexOf(temp);
            }
        }
        return -1;		
	}	
	
	/**
	 * return the first edge intersecting the point, or null.
	 * @param x
	 * @param y
	 * @return
	 */
	public ExEdge hitEdge(int x, int y){
		Iterator it = EdgeList.iterator();
        while (it.hasNext()){
        	ExEdge temp = (ExEdge)it.next();
            if(temp.intersects(x,y)){
                return temp;
            }
        }
        return null;		
	}
	
	/**
	 * getter for exnode in nodeList by id.
	 * @param (int) id
	 * @return exnode
	 */
	public ExNode getNodeById(int id){
		if (id>=0){
		 // Only negative ids are turned into null; an id at or past the list size throws
		 // IndexOutOfBoundsException from ArrayList.get.
		 return (ExNode)NodeList.get(id);
		}else{
		 return null;	
		}
	}
	
	/**
	 * add node to graph and create its adjacency list.
	 * @param (ExNode) newNode
	 * @return boolean
	 */
	public boolean addNode(ExNode newnode){
		// The renderer is set in the constructor and never cleared here, so this branch fails only
		// if the field becomes null elsewhere.
		if(render!=null)
		{			
		  // AdjacencyList is kept parallel to NodeList: one list per added node, whose entry 0 is
		  // the node itself. Adding the same node twice creates a second list that
		  // getAdjacenzByStartNode never reaches.
		  if (NodeList.add(newnode)){
			  	ArrayList newList = new ArrayList();
			  	newList.add(newnode);
			  	AdjacencyList.add(newList);
		  		return true;
		  }else{
		  		return false;
		  }					
		}else{
		  System.out.println("Node not set, Renderer not added.");
		  return false;
		}
	}	
	
	/**
	 * add edge to graph and to the adjacency list of its start node.
	 * @param newedge
	 * @return
	 */
	public boolean addEdge(ExEdge newedge){
		if(render!=null)
		{			
		  if (EdgeList.add(newedge)){
			  // If the start node was never added through addNode, the edge is still stored and
			  // true is returned, but no adjacency entry is made and no radius grows.
			  if(getAdjacenzByStartNode(newedge.getStartNode())!=null){
				  getAdjacenzByStartNode(newedge.getStartNode()).add(newedge.getEndNode());
				  triggerNodeRadiusCalc(getAdjacenzByStartNode(newedge.getStartNode()));
				  System.out.println("added edge to adjacency list");
				  return true;
			  }else{
			  	return true;
			  }
		  }else{
		  	return false;
		  }					
		}else{
		  System.out.println("Edge not set, Renderer not added.");
		  return false;
		}		
	}	
	
	/**
	 * 
	 * @param xpos
	 * @param ypos
	 * @param zpos
	 * @param radius
	 * @param mass
	 * @return
	 */
	public boolean setInsertDraggingTempNode(int xpos, int ypos, int zpos, int radius, float mass){				
		insertDraggingTempNode.setPosition(xpos, ypos, zpos);
		insertDraggingTempNode.setRadius(radius);
		insertDraggingTempNode.setMass(mass);
		return true;
	}
	
	/**
	 * 
	 * @param startNode
	 * @param endNode
	 * @param Label
	 * @return
	 */
	public boolean setInsertDraggingTempEdge(ExNode startNode, ExNode endNode, String Label){
		insertDraggingTempEdge.setStartNode(startNode);
		insertDraggingTempEdge.setEndNode(endNode);
		insertDraggingTempEdge.setLabel(Label);
		return true;
	}
	
	
	/**
	 * grow the start node's radius by the size of its adjacency list, below 40.
	 * @param adjacency
	 */
	private void triggerNodeRadiusCalc(ArrayList adjacency){		
		// This looks the given list up again by equals; with two lists holding equal contents, the
		// first one is used.
		ArrayList tempNode = (ArrayList)AdjacencyList.get(AdjacencyList.indexOf(adjacency));
		int massVal = tempNode.size();
		ExNode startNode = (ExNode)tempNode.get(0);
		// Size counts the node itself, so the first edge adds 2 to the radius, the second 3, and
		// so on; the bias casts to 0 while it is below 1. From the default 20: 22, then 25, then
		// 29, then 34, then 40 is refused and the radius stays at 34.
		int tempRadius = startNode.getRadius()+massVal+(int)ExGraph.STANDARD_NODE_RESIZE_BIAS;	
		if(tempRadius<40){startNode.setRadius(tempRadius);}
		// Runs update on every node and edge, presumably so edge geometry follows the new radius.
		update();
	}
	
	private void triggerNodeCurvatureCalc(ArrayList adjacency){
		int[] counterArray = new int[adjacency.size()];
		Iterator it = adjacency.iterator();
		it.next();
		while(it.hasNext()){
			
		}
	}
	
	/**
	 * find the adjacency list whose first entry is the given node.
	 * @param start
	 * @return
	 */
	private ArrayList getAdjacenzByStartNode(ExNode start){
		Iterator it = AdjacencyList.iterator();
		while(it.hasNext()){
			ArrayList templist = (ArrayList)it.next();
			// Uses equals, so a node type overriding equals may match a different instance; the
			// first matching list is returned.
			if(templist.get(0).equals(start)){
				return templist;
			}
		}	
		return null;		
	}	
	
	public ExRenderer getRender() {
		return render;
	}
	
	public void disableTempNodeDrawing(){
		this.drawTempNode=false;
	}
	

	public void enableTempNodeDrawing(){
		this.drawTempNode=true;
	}	

	public void disableTempEdgeDrawing(){
		this.drawTempEdge=false;
	}
	

	public void enableTempEdgeDrawing(){
		this.drawTempEdge=true;
	}

	public ExNode getMouseOverTempNode() {
		return mouseOverTempNode;
	}

	public void setMouseOverTempNode(ExNode mouseOverTempNode) {
		this.mouseOverTempNode = mouseOverTempNode;
	}

	public ExEdge getMouseOverTempEdge() {
		return mouseOverTempEdge;
	}

	public void setMouseOverTempEdge(ExEdge mouseOverTempEdge) {
		this.mouseOverTempEdge = mouseOverTempEdge;
	}

	public ExEdge getActiveEdge() {
		return activeEdge;
	}

	public void setActiveEdge(ExEdge activeEdge) {
		this.activeEdge = activeEdge;
	}

	public ExNode getActiveNode() {
		return activeNode;
	}

	public void setActiveNode(ExNode activeNode) {
		this.activeNode = activeNode;
	}	
	
}

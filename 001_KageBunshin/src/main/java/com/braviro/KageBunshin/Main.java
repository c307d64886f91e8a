/*
 * Shows a dialog telling anyone who launches the jar directly that it runs under CraftBukkit.
 */
package com.braviro.KageBunshin;

import javax.swing.JOptionPane;

public class Main {
	
	public static void main(String[] args)
	{
		JOptionPane.showMessageDialog(null, "KageBunshin is meant to be run with CraftBukkit. \n" +
			        "For more info go to http://www.bukkit.org/");
	}

}

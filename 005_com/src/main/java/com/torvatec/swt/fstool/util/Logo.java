package com.torvatec.swt.fstool.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * The tool's logo for the info box: a plain drawn placeholder.
 */
public class Logo {

    public static ImageIcon getImageIcon() {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.GRAY);
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        return new ImageIcon(img);
    }
}

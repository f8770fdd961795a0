/*
 * Parses a ranking XML file with JDOM into RankingBean objects. Every child of the root becomes
 * one ranking entry with mission attributes, a list of partnership votes and a list of users.
 * Entries are appended to the public ranking list, which is also returned, so it grows across
 * calls. Errors are printed and whatever was parsed so far is returned.
 */
package com.zensavex.parsers;

import com.zensavex.beans.PartnershipBean;
import com.zensavex.beans.RankingBean;
import com.zensavex.beans.UserRankingBean;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class RankingParser {

    /**
     * This same list is returned to callers and keeps entries from earlier calls.
     */
    public ArrayList ranking = new ArrayList();

    public RankingParser(){

    }

    public ArrayList getLisRanking(String rutaXML){
        SAXBuilder builder = new SAXBuilder();
        // External entities are never resolved
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        File xmlFile = new File(rutaXML);
        try{
            Document document = builder.build(xmlFile);
            Element rootNode = document.getRootElement();
            // Every direct child of the root is treated as a ranking entry, whatever its element
            // name.
            List<Element> list = rootNode.getChildren();

            for(int i=0; i<list.size(); i++){
                Element node = list.get(i);

                RankingBean rB = new RankingBean();
                rB.setUsersinmission(node.getAttributeValue("usersinmission"));
                rB.setMission(node.getAttributeValue("mission"));
                rB.setPremio(node.getAttributeValue("premio"));

                List<Element> listChild = node.getChildren();
                // Fresh lists are made for each entry so partnerships and users never leak into
                // the next entry.
                ArrayList partnerShip = new ArrayList();
                ArrayList usersRanking = new ArrayList();
                for(int j=0; j<listChild.size(); j++){
                    Element nodeChild = listChild.get(j);
                    // Element names are matched case-sensitively, "partnership" in lower case and
                    // "User" capitalized. Children with any other name are ignored.
                    if(nodeChild.getName().equals("partnership")){
                        PartnershipBean pB = new PartnershipBean();
                        pB.setName(nodeChild.getAttributeValue("name"));
                        pB.setVotes(nodeChild.getAttributeValue("votes"));
                        partnerShip.add(pB);
                    }
                    if(nodeChild.getName().equals("User")){
                        UserRankingBean urB = new UserRankingBean();
                        urB.setUser(nodeChild.getAttributeValue("user"));
                        urB.setFinishedgames(nodeChild.getAttributeValue("finishedgames"));
                        urB.setAvatar(nodeChild.getAttributeValue("avatar"));
                        urB.setPartnership(nodeChild.getAttributeValue("partnership"));
                        usersRanking.add(urB);
                    }
                }
                rB.setPartnerShip(partnerShip);
                rB.setUsers(usersRanking);

                ranking.add(rB);

            }
        }catch(IOException io){
            // Parse or I/O errors are printed and not thrown, so the caller gets the entries added
            // before the failure.
            System.out.println(io.getMessage());
        }catch(JDOMException jdomex){
            System.out.println(jdomex.getMessage());
        }
        return ranking;
    }


}

package syvalin;

import CiscoSsh.CiscoSsh_2;

import Telnet.Telnet_2;
import java.sql.Connection;
import java.util.ArrayList;

public class Syvalin
{

    /**
     * These lists are shared by every ConexionDispositivo1: IPs reached, IPs that failed, and
     * report rows of the form nombre,modelo,ip,puerto,loginElemento,loginBase,COINCIDE or NO
     * COINCIDE. Entries are only ever added here, never removed.
     */
    public static ArrayList elementosVisitados = new ArrayList();
    public static ArrayList elementosNoVisitados = new ArrayList();
    public static ArrayList reporteSincronizacion = new ArrayList();

    /**
     * One element session logs in by telnet or SSH, reads the login set on each listed interface,
     * and compares it case-insensitively with the commercial base. Each entry of interfaces is
     * parsed as an int through toString, so a non-numeric entry throws.
     */
    public static class ConexionDispositivo1 implements Runnable
    {

        public String tipoConexion;
        public String modelo;
        public String ipElemento;
        public String usuario;
        public ArrayList interfaces;
        public String accion;
        public Connection conInfraestructura;
        public Connection conComercial;

        public ConexionDispositivo1()
        {
        }

        /**
         * conInfraestructura serves element and interface name lookups; conComercial serves the
         * login lookups.
         */
        public ConexionDispositivo1(String tipoConexion, String modelo, String ipElemento, String usuario, ArrayList interfaces, String accion, Connection conInfraestructura, Connection conComercial)
        {
            this.tipoConexion = tipoConexion;
            this.modelo = modelo;
            this.ipElemento = ipElemento;
            this.usuario = usuario;
            this.interfaces = interfaces;
            this.accion = accion;
            this.conComercial = conComercial;
            this.conInfraestructura = conInfraestructura;
        }

        @Override
        public void run()
        {

            try
            {
                if (tipoConexion.equalsIgnoreCase("TELNET"))
                {
                    // 6524 and models containing "MEA" get one password; 7224 and models
                    // containing "R1" get another. Any other model gets an empty password. A model
                    // containing both "R1" and "MEA" gets the first password but is handled by the
                    // R1 branch below.
                    String clave = "";
                    String resultado = "";
                    String prompt = "";
                    // asignamos la clave
                    if (modelo.equalsIgnoreCase("6524") || modelo.contains("MEA"))
                    {
                        clave = "<CLAVE_DSLAM>";
                    } else if (modelo.equalsIgnoreCase("7224") || modelo.contains("R1"))
                    {
                        clave = "<CLAVE_PRIVILEGIADA>";
                    }

                    // envia telnet
                    Telnet_2 dslam = new Telnet_2(this.ipElemento, this.usuario, clave);

                    // 6524 and 7224 are matched exactly, while R1 and MEA are matched by
                    // substring, in that order. A telnet model matching none of them runs no
                    // commands and adds no rows.
                    if (modelo.equalsIgnoreCase("6524"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", ">", "\n", "6524");
                            dslam.escribir("home");
                            dslam.escribir("pm");
                            // The privileged password is written only after its prompt has been
                            // read. From here on every read waits for "$".
                            resultado = dslam.readUntil("Enter Privileged Command Mode Password : ");
                            dslam.escribir("<CLAVE_PRIVILEGIADA>");
                            resultado = dslam.readUntil("$");
                            prompt = "$";
                            // This sets a static field, so the value is seen by every Telnet_2
                            // instance in the JVM, not only this session.
                            Telnet_2.promptPrivilegios=prompt;
                            dslam.escribir("chips");
                            resultado = dslam.readUntil(prompt);

                            // Ports are queried one after another, in list order, over the same
                            // session.
                            for (int j = 0; j < interfaces.size(); j++)
                            {
                                int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                                
                                dslam.escribir("pu " + puerto);
                                resultado = dslam.readUntil(prompt);
                                System.out.println("login 6524:" + resultado);
                                loginsElemento.add(resultado +"|"+interfaceId);
                            }
                            dslam.escribir("home");
                            resultado = dslam.readUntil(prompt);
                            dslam.escribir("exit");
                            resultado = dslam.readUntil(prompt);
                            // si se pudo ingresar al elemento lo marcamos en elementos visitados
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even when the session failed, so the loop below works on whatever
                        // was collected, possibly nothing.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            // Each entry was built as "<reply>|<interface id>", so piece 0 is the
                            // device reply and piece 1 the id. The login is the text between the
                            // first colon and the next colon or newline: "Login : abc123\n$" gives
                            // "abc123". A reply with no colon throws here, and the outer catch
                            // ends the run for this element.
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            String[] loginSplit = loginBruto.split(":");
                            String loginSplit1 = loginSplit[1].trim();
                            String[] loginSplit2 = loginSplit1.split("\n");
                            String login = loginSplit2[0].trim();

                            int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);
                            
                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);

                            // A free port stored as "LIBRE" in the commercial base is mapped to
                            // "none", so it compares equal to a device login of "none".
                            if (loginBase.equalsIgnoreCase("LIBRE"))
                            {
                                loginBase = "none";
                            }
                            // Unlike the other models, a mismatch here is always reported,
                            // whatever accion holds.
                            if (loginBase.equalsIgnoreCase(login))
                            {
                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");
                            } else
                            {
                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");

                            }

                        }
                    } else if (modelo.equalsIgnoreCase("7224"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", "#", "enable", "7224");
                            prompt = "#";
                            dslam.escribir("sh runn");
                            resultado = dslam.readUntil(prompt);
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even if the session failed. resultado is then still "", its single
                        // empty line matches nothing, and no rows are added for this element.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        // lista los interface del elemento
                        String[] lineas = resultado.split("\n");
                        // for para loginuear la informacion de puertos
                        for (int j = 0; j < lineas.length; j++)
                        {
                            String line = lineas[j].trim();

                            // valida si los string contienen "port adsl" y "name"
                            if (line.contains("port adsl") && line.contains("name"))
                            {

                                // agrega a un arraylist las lineas con el login en "name"
                                loginsElemento.add(line);

                            }

                        }

                        // compara la descripcion de cada puerto con el comercial
                        for (int j = 0; j < interfaces.size(); j++)
                        {
                            int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                            String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                            for (int z = 0; z < loginsElemento.size(); z++)
                            {
                                String linea = loginsElemento.get(z).toString();
                                linea = linea.trim();
                                // The port name is matched as a substring of the config line. The
                                // first matching line that agrees ends the search for this
                                // interface.
                                if (linea.contains(puerto))
                                {
                                    // Piece 1 is the text between the first "name" and any later
                                    // one, e.g. "port adsl 1/3 name abc123" gives "abc123".
                                    String[] lineaSplit = linea.split("name");
                                    String loginElemento = lineaSplit[1].trim();
                                    String loginBase = getLoginPorInterfaceElementoId(interfaceId, conComercial);
                                    // compara con el comercial
                                    if (loginBase.equalsIgnoreCase(loginElemento))
                                    {

                                        reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",COINCIDE");

                                        break;
                                    } else
                                    {

                                        // With "reporte" a mismatch is recorded and the search for
                                        // this port stops. With "actualizar" it is only printed
                                        // and later lines containing the port are still checked,
                                        // so a later line can still give COINCIDE. Any other
                                        // accion records nothing for a mismatch.
                                        if (accion.equalsIgnoreCase("actualizar"))
                                        {
                                            System.out.println("buscar login");
                                        } else if (accion.equalsIgnoreCase("reporte"))
                                        {

                                            reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",NO COINCIDE");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (modelo.contains("R1"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect(">", "#", "enable", "R1");
                            prompt = "#";

                            dslam.escribir("sh running-config");

                            resultado = dslam.readUntil(prompt);

                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        // Runs even if the session failed. resultado is then still "", and no rows
                        // are added for this element.
                        String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                        // lista los interface del elemento
                        String[] lineas = resultado.split("\n");
                        // for para loginuear la informacion de puertos
                        for (int j = 0; j < lineas.length; j++)
                        {
                            String line = lineas[j].trim();

                            // valida si los string contienen "port adsl" y "name"
                            if (line.contains("port adsl") && line.contains("name"))
                            {

                                // agrega a un arraylist las lineas con el login en "name"
                                System.out.println("line:"+line);
                                loginsElemento.add(line);

                            }

                        }

                       System.out.println("++++++++++++");
                        // compara la descripcion de cada puerto con el comercial
                        for (int j = 0; j < interfaces.size(); j++)
                        {
                            System.out.println("j:"+j);
                            int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                            String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                            for (int z = 0; z < loginsElemento.size(); z++)
                            {
                                System.out.println("z:"+z);
                                String linea = loginsElemento.get(z).toString();
                                linea = linea.trim();
                                System.out.println(linea);
                                System.out.println(puerto);
                                if (linea.contains(puerto))
                                {
                                    String[] lineaSplit = linea.split("name");
                                    String loginElemento = lineaSplit[1].trim();
                                    String loginBase = getLoginPorInterfaceElementoId(interfaceId, conComercial);
                                    // compara con el comercial
                                    if (loginBase.equalsIgnoreCase(loginElemento))
                                    {

                                        reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",COINCIDE");

                                        break;
                                    } else
                                    {

                                        if (accion.equalsIgnoreCase("actualizar"))
                                        {
                                            System.out.println("buscar login");
                                        } else if (accion.equalsIgnoreCase("reporte"))
                                        {

                                            reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + loginElemento + "," + loginBase + ",NO COINCIDE");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (modelo.contains("MEA"))
                    {

                        ArrayList loginsElemento = new ArrayList();
                        try
                        {
                            dslam.connect("#", "#", "", "MEA");
                            prompt = "#";


                            for (int j = 0; j < interfaces.size(); j++)
                            {
                                int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);
                                dslam.escribir("show running-config " + puerto);
                                resultado = dslam.readUntil(prompt);

                                // lista los resultados
                                String[] lineas = resultado.split("\n");
                                // for para loginuear la informacion de puertos
                                for (int z = 0; z < lineas.length; z++)
                                {
                                    String linea = lineas[z];
                                    // si contiene la palabra description significa que es la info del login
                                    if (linea.contains("description"))
                                    {

                                        // agrega a un arraylist los logins encontrados en description
                                        System.out.println("login MEA:" + linea);
                                        // Only the first "description" line of each port's output
                                        // is kept. A port without one adds no entry and so no
                                        // report row.
                                        loginsElemento.add(linea + "|"+interfaceId);
                                        break;

                                    }
                                }
                            }
                            // The quit command asks for confirmation, which is answered with "y"
                            // before the session is closed.
                            dslam.escribir("quit");
                            resultado = dslam.readUntil("(y/n)");
                            dslam.escribir("y\n");
                            elementosVisitados.add(ipElemento);
                        } catch (Exception e)
                        {
                            // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            // line[0] is trimmed, so splitting on single spaces puts the quoted
                            // login in piece 1. For example, description "abc123" gives
                            // "\"abc123\"", and splitting that on the quote leaves "" and
                            // "abc123". Only the first space-separated word after the keyword is
                            // kept.
                            String[] loginSplit = loginBruto.split(" ");
                            String loginComillas = loginSplit[1].trim();
                            String[] loginLimpieza = loginComillas.split("\"");
                            String login = loginLimpieza[1].trim();

                           int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);

                            String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);
                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);
                            if (loginBase.equalsIgnoreCase(login))
                            {

                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");

                            } else
                            {
                                if (accion.equalsIgnoreCase("actualizar"))
                                {
                                    System.out.println("buscar login");
                                } else if (accion.equalsIgnoreCase("reporte"))
                                {

                                  reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");
                                }

                            }

                        }
                    }

                } else if (tipoConexion.equalsIgnoreCase("SSH"))
                {

                    String resultado = "";
                    // Only A20 models are handled over SSH. Any other SSH model adds nothing to
                    // the three lists.
                    if (modelo.contains("A20"))
                    {
                        ArrayList loginsElemento = new ArrayList();
                        CiscoSsh_2 dslam = new CiscoSsh_2(this.ipElemento);

                        try
                        {

                            // conecta por ssh
                            dslam.conectar(this.usuario, "<CLAVE_DSLAM>");
                            // A connection attempt that fails without throwing still lists the
                            // element as not visited.
                            if (dslam.estaConectado())
                            {

                                // rastrea todas las lineas para buscar el login
                                for (int j = 0; j < interfaces.size(); j++)
                                {
                                    int interfaceId = Integer.parseInt(interfaces.get(j).toString());
                                    String puerto = getNombreInterfacePorId(interfaceId, conInfraestructura);

                                    dslam.escribir("show interface " + puerto + " adsl line information ");
                                    resultado = dslam.leerHasta("#", true);

                                    System.out.println("login A20:" + resultado);

                                    // lista los resultados
                                    String[] lineas = resultado.split("\n");
                                    // for para loginuear la informacion de puertos
                                    for (int z = 0; z < lineas.length; z++)
                                    {
                                        String linea = lineas[z];
                                        // la linea con "Port ID" contiene el login
                                        if (linea.contains("Port ID"))
                                        {

                                            // agrega a un arraylist los logins encontrados en "Port ID"
                                            loginsElemento.add(linea+"|"+interfaceId);
                                            // Only the first "Port ID" line per port is kept.
                                            break;

                                        }
                                    }
                                }
                                elementosVisitados.add(ipElemento);
                            } else
                            {
                                // si no se pudo ingresar al elemento lo marcamos en elementos no visitados
                                elementosNoVisitados.add(ipElemento);
                            }
                        } catch (Exception e)
                        {
                            elementosNoVisitados.add(ipElemento);
                        } finally
                        {
                            dslam.desconectar();
                        }

                        for (int z = 0; z < loginsElemento.size(); z++)
                        {
                            String linea = loginsElemento.get(z).toString();
                            String[] line = linea.split("\\|");
                            String loginBruto = line[0].trim();
                            // A line such as "Port ID : abc123" gives "abc123"; any text after a
                            // second colon is dropped.
                            String[] loginSplit = loginBruto.split(":");

                            String login = loginSplit[1].trim();

                          int interfaceElemento = Integer.parseInt(line[1].trim());
                            String puerto = getNombreInterfacePorId(interfaceElemento, conInfraestructura);

                           String nombreElemento = getNombreElementoPorIp(conInfraestructura,ipElemento);

                            String loginBase = getLoginPorInterfaceElementoId(interfaceElemento, conComercial);
                            System.out.println("login elemento:" + login);
                            System.out.println("login base:" + loginBase);

                            if (loginBase.equalsIgnoreCase(login))
                            {

                                reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",COINCIDE");

                            } else
                            {
                                if (accion.equalsIgnoreCase("actualizar"))
                                {
                                    System.out.println("buscar login");
                                } else if (accion.equalsIgnoreCase("reporte"))
                                {

                                    reporteSincronizacion.add(nombreElemento+","+modelo+","+ipElemento+","+puerto+"," + login + "," + loginBase + ",NO COINCIDE");
                                }

                            }

                        }

                    }

                }
            } catch (Exception e)
            {
                // Any exception while parsing, looking up names or comparing ends the run for this
                // element. The element may already be listed as visited, and rows already added
                // stay in the report.
                System.out.println("ERROR:" + e);
            }

        }
    }
}
